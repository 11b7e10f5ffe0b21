// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static MutableComponent literal(final String text) {
        return new MutableComponent(text);
    }

    /**
     * Unlike Minecraft, this translates and formats at once into plain text.
     */
    static MutableComponent translatable(final String key, final Object... args) {
        final Object[] texts = new Object[args.length];
        for (int index = 0; index < args.length; index++) {
            texts[index] = args[index] instanceof Component component ? component.getString() : args[index];
        }
        return new MutableComponent(String.format(MutableComponent.translate(key), texts));
    }
}
