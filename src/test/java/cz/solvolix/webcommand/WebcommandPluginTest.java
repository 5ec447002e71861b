/*
 * Runs the plugin end to end against the counter stub on port 8080, with standard output captured
 * in a buffer. After enabling it in a temporary folder, the test rewrites config.yml, reloads
 * twice and clicks the counter. Each click waits 2.5 seconds for a poll, then compares and clears
 * the captured output.
 */
package cz.solvolix.webcommand;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import counter.Counter;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.junit.Test;

public class WebcommandPluginTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Test
    public void runsCommandsAtEachMultipleOfTriggerCount() throws Exception {
        Counter.main(new String[0]);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        WebcommandPlugin plugin = new WebcommandPlugin();
        plugin.setDataFolder(Files.createTempDirectory("WebCommand").toFile());
        plugin.onEnable();
        Path config = plugin.getDataFolder().toPath().resolve("config.yml");
        // onEnable must have copied the bundled default config unchanged into the empty data
        // folder.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));

        // Port, který nikdy neodpoví: čtení musí vypršet
        Files.writeString(config, "counter-url: http://localhost:" + new ServerSocket(0).getLocalPort());
        plugin.onCommand(Bukkit.getConsoleSender(), new Command("reloadwebcommand"), "reloadwebcommand", new String[0]);
        Thread.sleep(2500);
        Files.writeString(config, "counter-url: http://localhost:8080/c\ntrigger-count: 2\ncommands: [say a, say b]");
        plugin.onCommand(Bukkit.getConsoleSender(), new Command("reloadwebcommand"), "reloadwebcommand", new String[0]);
        String commands = "Spouštím příkaz: say a\nSpouštím příkaz: say b\n";
        // The first click makes the count 1, which is not a multiple of 2, so only the two earlier
        // reload broadcasts appear. Counts 2, 3 and 4 then give commands, nothing, and commands
        // again.
        click("§aPlugin byl reloadnut.\n".repeat(2));
        click(commands);
        click("");
        click(commands);
    }

    // Klikne a po dalším čtení počítadla porovná nový výstup
    private void click(String expectedOutput) throws Exception {
        new URL("http://localhost:8080/click").openStream().close();
        Thread.sleep(2500);
        assertEquals(expectedOutput, out.toString("UTF-8"));
        out.reset();
    }
}
