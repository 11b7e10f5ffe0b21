// Stand-in for Cobblemon's CobblemonClient.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    private ClientPokedexManager clientPokedexData;

    public ClientPokedexManager getClientPokedexData() {
        return clientPokedexData;
    }

    public void setClientPokedexData(final ClientPokedexManager clientPokedexData) {
        this.clientPokedexData = clientPokedexData;
    }
}
