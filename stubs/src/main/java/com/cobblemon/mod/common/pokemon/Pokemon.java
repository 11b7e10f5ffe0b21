// Stand-in for Cobblemon's Pokemon.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;

import java.util.List;

public final class Pokemon {
    private final Species species;
    private FormData form;

    public Pokemon(final Species species, final FormData form) {
        this.species = species;
        this.form = form;
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return form;
    }

    public void setForm(final FormData form) {
        this.form = form;
    }

    public List<Evolution> getEvolutions() {
        return form.getEvolutions();
    }
}
