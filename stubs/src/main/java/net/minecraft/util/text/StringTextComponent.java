// Stand-in for Minecraft's StringTextComponent: plain text with appended parts; styles are not kept.
package net.minecraft.util.text;

public class StringTextComponent implements ITextComponent {
    private final StringBuilder text;

    public StringTextComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public StringTextComponent func_240699_a_(TextFormatting formatting) {
        return this;
    }

    public StringTextComponent func_230529_a_(ITextComponent sibling) {
        text.append(sibling.getString());
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
