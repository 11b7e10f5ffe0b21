// Stand-in for Cobblemon's Species: its first form is the standard one.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;

public record Species(ResourceLocation getResourceIdentifier, List<FormData> getForms) {

    public MutableComponent getTranslatedName() {
        return Component.translatable(getResourceIdentifier.getNamespace() + ".species." + getResourceIdentifier.getPath() + ".name");
    }

    public FormData getFormByName(final String name) {
        return getForms.stream().filter(form -> form.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    // Showdown spells a form's name in lower case letters and digits only.
    public FormData getFormByShowdownId(final String showdownId) {
        return getForms.stream().filter(form -> form.getName().toLowerCase().replaceAll("[^a-z0-9]", "").equals(showdownId)).findFirst().orElse(null);
    }
}
