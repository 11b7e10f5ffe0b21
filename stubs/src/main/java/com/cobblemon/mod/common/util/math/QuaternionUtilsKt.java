// Stand-in for Cobblemon's QuaternionUtilsKt.
package com.cobblemon.mod.common.util.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class QuaternionUtilsKt {
    private QuaternionUtilsKt() {
    }

    public static Quaternionf fromEulerXYZDegrees(final Quaternionf quaternion, final Vector3f degrees) {
        return quaternion.rotationXYZ((float) Math.toRadians(degrees.x), (float) Math.toRadians(degrees.y), (float) Math.toRadians(degrees.z));
    }
}
