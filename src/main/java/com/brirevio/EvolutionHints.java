/*
 * Mod entry class holding the namespace id used for texture paths and the shared logger.
 */
package com.brirevio;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(EvolutionHints.MODID)
public final class EvolutionHints {

    public static final String MODID = "brirevio";
    public static final Logger LOGGER = LogUtils.getLogger();
}
