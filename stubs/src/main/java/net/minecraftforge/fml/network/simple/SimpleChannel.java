// Stand-in for Forge's SimpleChannel: each packet is encoded into a PacketBuffer, decoded and handled
// on the other side. The client is the first player who joined; packets to other players are dropped.
package net.minecraftforge.fml.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * The index is ignored and messages are keyed by class, so registering a class twice keeps the
     * last; Forge uses the index as the packet discriminator.
     */
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(messageType, new Message<>(encoder, decoder, messageConsumer));
    }

    public <MSG> void sendToServer(MSG message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null) {
            String name = mc.field_71439_g.func_200200_C_().getString();
            deliver(message, ServerLifecycleHooks.getCurrentServer().getPlayer(name));
        }
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && target.target instanceof ServerPlayerEntity
                && ((ServerPlayerEntity) target.target).func_110124_au().equals(mc.field_71439_g.func_110124_au())) {
            deliver(message, null);
        }
    }

    private <MSG> void deliver(MSG message, ServerPlayerEntity sender) {
        @SuppressWarnings("unchecked")
        Message<MSG> type = (Message<MSG>) messages.get(message.getClass());
        if (type == null) {
            throw new IllegalArgumentException("Unregistered packet " + message.getClass().getName());
        }
        PacketBuffer buffer = new PacketBuffer();
        type.encoder.accept(message, buffer);
        buffer.flip();
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread before the send call returns; Forge
        // delivers it later on the receiving side.
        type.handler.accept(type.decoder.apply(buffer), () -> context);
    }

    private static class Message<MSG> {
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        Message(BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }
}
