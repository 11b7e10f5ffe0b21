// Stand-in for Mojang's PoseStack, on a JOML matrix stack.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public final class PoseStack {
    /**
     * Nesting is capped at 32 here because JOML throws beyond that; Minecraft's PoseStack deque
     * grows freely.
     */
    private final Matrix4fStack stack = new Matrix4fStack(32);

    public void pushPose() {
        stack.pushMatrix();
    }

    public void popPose() {
        stack.popMatrix();
    }

    public void translate(final double x, final double y, final double z) {
        stack.translate((float) x, (float) y, (float) z);
    }

    public void scale(final float x, final float y, final float z) {
        stack.scale(x, y, z);
    }

    public Matrix4f matrix() {
        return stack;
    }
}
