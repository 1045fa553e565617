package com.peldenia;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;

import standin.StandInClient;

/**
 * Base of the tests: starts the stand-in client on typed lines and reads back what it printed.
 */
abstract class GameTest {
    static final Path CONFIG = StandInClient.GAME_DIR.resolve("config").resolve("peldenia.json");

    @BeforeEach
    void freshConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    static void config(String json) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
    }

    /** One start of the client on these lines; no raw translation key may reach the player. */
    static String play(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            StandInClient.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(console);
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        assertFalse(output.contains("peldenia."), output);
        return output;
    }

    static long count(String output, String prefix) {
        return output.lines().filter(line -> line.startsWith(prefix)).count();
    }
}
