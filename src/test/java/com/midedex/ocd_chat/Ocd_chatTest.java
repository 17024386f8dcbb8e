/*
 * Runs the plug-in end to end on the stub server. Each test calls run, which prepares config.yml,
 * feeds console commands through standard input and returns everything Server.main printed. The
 * saved config is deleted first, so every run starts from the bundled defaults, changed only by
 * the optional edit pair. Assertions compare exact printed lines, which come out in world-creation
 * order and then in join order.
 */
package com.midedex.ocd_chat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class Ocd_chatTest {
    static final Path CONFIG = Path.of("plugins/Ocd_chat/config.yml");
    //Bob рядом с Ann, Cid далеко, Eve в другом мире
    static final String JOIN = "join Ann w 0 0 0\njoin Bob w 3 0 0 vip\njoin Cid w 100.1 0 0\njoin Eve x 0 0 0\n";

    //edit: правка config.yml по умолчанию
    static String run(String args, String commands, String... edit) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (edit.length > 0) {
            Files.createDirectories(CONFIG.getParent());
            // String.replace changes every occurrence, and only the first edit pair is used. For
            // example, "-2","-1" rewrites each -2 in the bundled defaults.
            Files.writeString(CONFIG, Files.readString(Path.of("../classes/config.yml")).replace(edit[0], edit[1]));
        }
        System.setIn(new ByteArrayInputStream(commands.getBytes(UTF_8)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        // An empty args string splits to one empty word, so PlaceholderAPI is enabled only when a
        // test passes its name.
        Server.main(args.split(" "));
        System.setOut(console);
        return out.toString(UTF_8);
    }

    @Test
    void enableSavesConfigCancelsChatLineAndSchedulesAnnouncements() throws Exception {
        String out = run("", "join Ann w 0 0 0\nchat Ann hi\ntick 1");
        assertTrue(Files.exists(CONFIG) && out.endsWith("Ann <- Welcome!\n") && !out.contains("<Ann>"));
    }

    @Test
    void defaultChatReachesOnlyRangeInOwnWorld() throws Exception {
        // Bob is 3 blocks away and hears it, while Cid at 100.1 and Eve in world x get nothing.
        assertEquals("Ann <- [Local] Ann: hi\nBob <- [Local] Ann: hi\n", run("", JOIN + "chat Ann hi"));
    }

    @Test
    void symbolChatReachesItsRangeOnceWithoutSymbol() throws Exception {
        assertEquals("Ann <- [Global] Ann: hi\nBob <- [Global] Ann: hi\nCid <- [Global] Ann: hi\nEve <- [Global] Ann: hi\n",
                run("", JOIN + "chat Ann !hi"));
        // With -2 rewritten to -1, Eve in the other world is left out while Cid still hears.
        assertEquals("Ann <- [Global] Ann: hi\nBob <- [Global] Ann: hi\nCid <- [Global] Ann: hi\n", run("", JOIN + "chat Ann !hi", "-2", "-1"));
    }

    @Test
    void chatWithPermissionRefusesOthers() throws Exception {
        // This gives the range -2 chat the permission vip. Ann lacks it and is refused, while Bob
        // joined with vip and gets through.
        String out = run("", JOIN + "chat Ann !hi\nchat Bob !hi", "\"\"\n    c_distance: -2", "vip\n    c_distance: -2");
        assertTrue(out.startsWith("Ann <- You have no access to this chat.\nAnn <- [Global] Bob: hi\n"));
    }

    @Test
    void senderAloneIsToldNobodyHeard() throws Exception {
        assertEquals("Eve <- [Local] Eve: hi\nEve <- Nobody heard you.\n", run("", JOIN + "chat Eve hi"));
    }

    @Test
    void mentionOfOnlinePlayerIsMarkedAndSoundedUnlessPingIsOff() throws Exception {
        // Zed is not online, so his mention stays plain, and Bob hears the sound before his line
        // arrives.
        assertEquals("Ann <- [Local] Ann: Ann@Bob @Zed\nBob hears entity.experience_orb.pickup\nBob <- [Local] Ann: §6@Bob§r @Zed\n", assertTimeoutPreemptively(
                java.time.Duration.ofSeconds(5), () -> run("PlaceholderAPI", JOIN + "chat Ann @Bob @Zed", "§9@{player}§r", "%player_name%@{player}")));
        assertTrue(run("", JOIN + "chat Ann @Bob", "§9", "%player_name%").startsWith("Ann <- [Local] Ann: %player_name%@Bob"));
        assertEquals("Ann <- [Local] Ann: @Bob\nBob <- [Local] Ann: @Bob\n", run("", JOIN + "chat Ann @Bob", "ping: true", "ping: false"));
    }

    @Test
    void announcementsGoToEveryWorldInTurnAndWrapUnlessOff() throws Exception {
        String welcome = "Ann <- Welcome!\nEve <- Welcome!\n";
        // Expects announcements at ticks 1, 6001 and 12001, each sent to every world, with the
        // third wrapping back to Welcome!
        assertEquals(welcome + "Ann <- Start with ! to talk to all.\nAnn <- Write @name to mention.\n"
                + "Eve <- Start with ! to talk to all.\nEve <- Write @name to mention.\n" + welcome,
                run("", "join Ann w 0 0 0\njoin Eve x 0 0 0\ntick 1\ntick 6000\ntick 6000"));
        assertEquals("", run("", "join Ann w 0 0 0\ntick 6001", "send: true", "send: false"));
    }

    @Test
    void placeholdersAreFilledWithPlaceholderApi() throws Exception {
        assertEquals("Ann <- Ann Ann: hi\n", run("PlaceholderAPI", "join Ann w 0 0 0\nchat Ann !hi", "[Global]", "%player_name%"));
    }
}
