// Stand-in for Minecraft's ResourceLocation, "namespace:path".
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {

    public static ResourceLocation fromNamespaceAndPath(final String namespace, final String path) {
        return new ResourceLocation(namespace, path);
    }

    // Null for a malformed id; an id without a namespace is in "minecraft".
    public static ResourceLocation tryParse(final String id) {
        final String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        return parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new ResourceLocation(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
