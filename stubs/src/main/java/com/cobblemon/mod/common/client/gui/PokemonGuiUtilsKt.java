// Stand-in for Cobblemon's model renderer: a draw adds a line to Minecraft.drawLog.
package com.cobblemon.mod.common.client.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.TreeSet;

import net.minecraft.client.Minecraft;

import org.joml.*;

public final class PokemonGuiUtilsKt {
    private PokemonGuiUtilsKt() {
    }

    public static void drawProfilePokemon(final RenderablePokemon renderablePokemon, final PoseStack matrixStack, final Quaternionf rotation,
        final PoseType poseType, final FloatingState state, final float partialTicks, final float scale, final ProfileTransformType transformType,
        final boolean applyBaseScale, final float r, final float g, final float b, final float a, final float headYaw, final float headPitch, final int light) {
        // This stub draws nothing, unlike Cobblemon's, which renders the model. It only logs the
        // species, the sorted aspects, the pose translation and the scale, and it ignores the
        // other arguments.
        final Matrix4f pose = matrixStack.matrix();
        Minecraft.getInstance().drawLog.add(String.format("model %s aspects %s at %.0f,%.0f scale %.1f z=%.0f",
            renderablePokemon.species().getResourceIdentifier(), new TreeSet<>(renderablePokemon.aspects()),
            pose.m30(), pose.m31(), scale, pose.m32()));
    }
}
