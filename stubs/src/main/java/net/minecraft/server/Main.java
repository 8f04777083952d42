// Stand-in for the game's start: loads the mod, starts a server on a world folder (default "world") and
// reads console lines from standard input, printing what players and the console are told.
package net.minecraft.server;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Main {
    /** Everything printed goes to standard output and into the output of the current console line. */
    private static final ByteArrayOutputStream LINE_OUTPUT = new ByteArrayOutputStream();

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");
        PrintStream stdout = System.out;
        try {
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    stdout.write(b);
                    LINE_OUTPUT.write(b);
                }

                @Override
                public void write(byte[] bytes, int offset, int length) throws IOException {
                    stdout.write(bytes, offset, length);
                    LINE_OUTPUT.write(bytes, offset, length);
                }
            }, true, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private final MinecraftServer server;
    /**
     * A client is built beside the server in one process, which Minecraft's dedicated server Main
     * never does.
     */
    private final Minecraft client = Minecraft.func_71410_x();
    private boolean stopped;

    public Main(File worldFolder) {
        ModLoader.load();
        server = new MinecraftServer(worldFolder);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public static void main(String[] args) throws IOException {
        // The first argument names the world folder, whereas Minecraft's server Main reads named
        // options and takes the world name from its properties file.
        Main main = new Main(new File(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!main.stopped && (line = in.readLine()) != null) {
            main.run(line);
        }
        if (!main.stopped) {
            main.run("stop");
        }
        System.exit(0);
    }

    /** Runs one console line and returns what it printed. */
    public String run(String line) {
        LINE_OUTPUT.reset();
        System.out.println("> " + line);
        try {
            execute(line.trim());
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
        return new String(LINE_OUTPUT.toByteArray(), StandardCharsets.UTF_8);
    }

    private void execute(String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            server.runCommand(null, line);
            return;
        }
        int colon = line.indexOf(": /");
        if (colon > 0) {
            server.runCommand(player(line.substring(0, colon)), line.substring(colon + 2));
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "join":
                server.join(words[1], words.length > 2 && words[2].equals("op"));
                break;
            case "leave":
                server.leave(player(words[1]));
                break;
            case "tick":
                // Each server tick is followed by one client tick on this thread; in Minecraft the
                // client runs on its own thread at its own pace.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.tick();
                }
                break;
            case "move":
                player(words[1]).func_70107_b(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                break;
            case "hurt":
                hurt(words);
                break;
            case "use":
                use(words);
                break;
            case "frame":
                client.frame(0, 0);
                break;
            case "click":
                client.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "escape":
                client.escape();
                break;
            case "look":
                look(player(words[1]));
                break;
            case "entities":
                for (Entity entity : server.getEntities()) {
                    System.out.println(describe(entity));
                }
                break;
            case "stop":
                server.stop();
                stopped = true;
                break;
            default:
                System.out.println("Unknown verb " + words[0]);
        }
    }

    private ServerPlayerEntity player(String name) {
        ServerPlayerEntity player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    private Entity entity(String idOrName) {
        Entity entity = idOrName.matches("\\d+") ? server.getEntity(Integer.parseInt(idOrName)) : player(idOrName);
        if (entity == null) {
            throw new IllegalArgumentException("No entity " + idOrName);
        }
        return entity;
    }

    private void hurt(String[] words) {
        Entity target = entity(words[1]);
        DamageSource source = DamageSource.field_76377_j;
        if (words.length > 4 && words[3].equals("by")) {
            source = DamageSource.func_76365_a(player(words[4]));
        } else if (words.length > 3 && words[3].equals("fall")) {
            source = DamageSource.field_76379_h;
        }
        boolean hurt = target.func_70097_a(source, Float.parseFloat(words[2]));
        System.out.println(describe(target) + (hurt ? "" : " (took no damage)"));
    }

    private void use(String[] words) {
        ServerPlayerEntity player = player(words[1]);
        if (words[2].equals("block")) {
            BlockPos pos = new BlockPos(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
            BlockState state = player.field_70170_p.func_180495_p(pos);
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, pos);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                System.out.println("right-click on " + state.func_177230_c() + " canceled: " + event.getCancellationResult());
            } else {
                System.out.println(player.func_200200_C_().getString() + " used " + state.func_177230_c());
            }
            return;
        }
        Entity target = entity(words[3]);
        if (!target.func_70067_L()) {
            System.out.println(player.func_200200_C_().getString() + " cannot aim at " + describe(target) + ": nothing was clicked");
            return;
        }
        ActionResultType client = this.client.field_71439_g != null && this.client.field_71439_g.func_110124_au().equals(player.func_110124_au())
                ? this.client.interact(target) : ActionResultType.PASS;
        ActionResultType result = target.func_184230_a(player, Hand.MAIN_HAND);
        System.out.println("client " + client + ", server " + result);
    }

    private void look(ServerPlayerEntity player) {
        System.out.println(describe(player));
        System.out.println("inventory " + inventory(player));
        if (client.field_71439_g != null && client.field_71439_g.func_110124_au().equals(player.func_110124_au())) {
            System.out.println("client inventory " + inventory(client.field_71439_g));
        }
    }

    private static String inventory(PlayerEntity player) {
        StringBuilder items = new StringBuilder("[");
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                items.append(items.length() > 1 ? ", " : "").append(stack);
            }
        }
        return items.append("]").toString();
    }

    private static String describe(Entity entity) {
        String text = String.format("#%d %s in %s at %.2f %.2f %.2f \"%s\"", entity.getEntityId(), entity.getType().getRegistryName(),
                entity.field_70170_p.func_234923_W_().func_240901_a_(), entity.func_226277_ct_(), entity.func_226278_cu_(),
                entity.func_226281_cx_(), entity.func_200200_C_().getString().replaceAll("\u00a7.", ""));
        return entity instanceof LivingEntity ? text + " health " + ((LivingEntity) entity).func_110143_aJ() : text;
    }
}
