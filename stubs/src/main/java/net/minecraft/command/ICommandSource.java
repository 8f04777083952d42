// Stand-in for Minecraft's ICommandSource: what can be told a message.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

import java.util.UUID;

public interface ICommandSource {
    void func_145747_a(ITextComponent component, UUID senderUUID);
}
