/*
 * Runs the plugin end to end through the Server class, with one temporary folder per test. ajustar
 * can first rewrite config.yml, then correr builds the Server on its first call, feeds it console
 * lines and returns only what was printed since the previous call. Logged messages are collected
 * on their own through a handler on the root logger, so tests check printed text and log text
 * apart. Settings must be written before the first correr, because the Server constructor enables
 * the plugin at once.
 */
package org.cymelor.plugins.mensajes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.cymelor.plugins.mensajes.comandos.Announcer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plugin from plugin.yml in the stand-in server and types console lines. */
class InicioTest {
	/**
	 * Expected texts are compared exactly; each section sign and letter is what ChatColor.toString
	 * prints for a colour or style.
	 */
	private static final String PREFIJO = "§l§9[§r§eWelcomer§l§9] >> §r";
	private static final String ANUNCIO = "§l§6[Announcer] §r§aRead the rules!";
	private static final String SIN_PERMISO = "§cYou don't have enough permissions to do this!";

	/**
	 * JUnit gives each test method a new empty folder, so no config.yml or plugin folder carries
	 * over between tests.
	 */
	@TempDir
	File carpeta;
	private final ByteArrayOutputStream pantalla = new ByteArrayOutputStream();
	private final List<String> registro = new ArrayList<String>();
	/**
	 * getMessage is the raw message with no formatting, which is why plain equality against log
	 * text works.
	 */
	private final Handler capturador = new Handler() {
		public void publish(LogRecord record) {
			registro.add(record.getMessage());
		}
		public void flush() {
		}
		public void close() {
		}
	};
	private Server servidor;

	@BeforeEach
	void escuchar() {
		Logger.getLogger("").addHandler(capturador);
	}

	@AfterEach
	void soltar() {
		// Without removal, every earlier test's handler would stay on the root logger and keep
		// collecting messages.
		Logger.getLogger("").removeHandler(capturador);
	}

	private File config() {
		return new File(carpeta, "plugins/Welcomer/config.yml");
	}

	/** Writes these settings over the bundled config.yml before the server starts. */
	private void ajustar(Object... ajustes) throws Exception {
		// Copies the bundled file only when absent, so a second ajustar call builds on the first
		// instead of starting over.
		if (!config().exists()) {
			config().getParentFile().mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), config().toPath());
		}
		FileConfiguration configuracion = new FileConfiguration(config());
		// Arguments come in key and value pairs, so ajustar("enabled", false) sets one top-level
		// key; an odd count throws at ajustes[i + 1].
		for (int i = 0; i < ajustes.length; i += 2) {
			configuracion.set((String) ajustes[i], ajustes[i + 1]);
		}
		// The file is written in block style, which is what lets tests find a line such as
		// "autoAnnouncerEnabled: false" in the file text.
		configuracion.save();
	}

	/** Starts the server on the first call, runs the lines, and gives what they printed. */
	private String correr(String... lineas) throws Exception {
		if (servidor == null) {
			// Autoflush makes each println reach the byte buffer before it is read below.
			servidor = new Server(carpeta, new PrintStream(pantalla, true, UTF_8));
		}
		for (String linea : lineas) {
			servidor.console(linea);
		}
		String texto = pantalla.toString(UTF_8);
		pantalla.reset();
		return texto;
	}

	@Test
	void arrancaHabilitadoYEmpiezaLosAnuncios() throws Exception {
		correr();
		assertTrue(config().exists());
		assertTrue(registro.contains("Plugin loaded and enabled, good luck!"));
		assertTrue(registro.contains(PREFIJO + "Ok, enabling."));
		assertTrue(correr("join Alice", "wait 60").contains("[Alice] " + ANUNCIO));
	}

	@Test
	void arrancaDeshabilitadoConSuConfigSinTocarNada() throws Exception {
		ajustar("enabled", false);
		String salida = correr("join Alice", "/announcer help");
		assertTrue(registro.contains("Plugin loaded but it's disabled!"));
		// broadcastMessage sends to each player and then to the console, so the join text appears
		// once with "[Alice] " and once bare.
		assertEquals("[Alice] Alice joined the game\nAlice joined the game\n/announcer <reload|disable|enable|help>\n", salida);
	}

	@Test
	void alPararGuardaLaConfig() throws Exception {
		correr();
		config().delete();
		correr("stop");
		assertTrue(registro.contains("Disabling plugin, saving config"));
		// The file was deleted while the server ran, so its return shows that onDisable wrote it.
		assertTrue(config().exists());
	}

	@Test
	void entradaConPrefijoYSoloElPrimerJugador() throws Exception {
		ajustar("joiningMessages", List.of("Hola {player}, {player}"), "usePrefixAtJoinEvent", true);
		assertTrue(correr("join Alice").contains("[Alice] " + PREFIJO + "§eHola §bAlice§e, {player}\n"));
	}

	@Test
	void salidaSinPrefijo() throws Exception {
		ajustar("leavingMessages", List.of("Adios {player}"), "usePrefixAtLeaveEvent", false);
		String salida = correr("join Alice", "join Bob", "quit Bob");
		// Bob is removed before his quit event is raised, so only Alice and the console receive
		// the leaving message.
		assertTrue(salida.endsWith("[Alice] §eAdios §bBob§e\n§eAdios §bBob§e\n"));
	}

	@Test
	void muertePorJugadorOPorOtraCosa() throws Exception {
		ajustar("usePrefixAtDeathEvent", true);
		correr("join Alice", "join Bob");
		// The Server's own text says "was slain by", so "was killed by" shows that the plugin
		// replaced the death message.
		assertTrue(correr("die Bob Alice").endsWith("\n" + PREFIJO + "§e§bBob§e was killed by §bAlice§e.\n"));
		assertTrue(correr("die Bob").endsWith("\n" + PREFIJO + "§e§bBob§e died.\n"));
	}

	@Test
	void ayuda() throws Exception {
		String salida = correr("/announcer help");
		assertEquals(6, salida.lines().count());
		assertTrue(salida.contains(">> §cannouncer §e§lreload§r§9: Reloads the announces\n"));
	}

	@Test
	void sinPermisoNoCambiaNada() throws Exception {
		ajustar("autoAnnouncerEnabled", false);
		String salida = correr("join Bob", "Bob: /announcer help", "Bob: /announcer enable", "Bob: /announcer disable", "Bob: /announcer reload", "wait 60");
		// Player.hasPermission returns the op flag, so non-op Bob is refused on each of the four
		// options.
		assertEquals(4, salida.lines().filter(("[Bob] " + SIN_PERMISO)::equals).count());
		assertFalse(salida.contains(ANUNCIO));
		assertTrue(Files.readString(config().toPath()).contains("autoAnnouncerEnabled: false"));
	}

	@Test
	void habilitarGuardaYEmpiezaLosAnuncios() throws Exception {
		ajustar("autoAnnouncerEnabled", false);
		assertTrue(correr("join Alice op", "Alice: /announcer enable").endsWith("[Alice] " + PREFIJO + "Ok, enabling.\n"));
		assertTrue(Files.readString(config().toPath()).contains("autoAnnouncerEnabled: true"));
		assertTrue(correr("wait 60").contains("[Alice] " + ANUNCIO));
	}

	@Test
	void deshabilitarGuardaYParaLosAnuncios() throws Exception {
		assertTrue(correr("join Alice op", "Alice: /announcer disable").endsWith("[Alice] " + PREFIJO + "Ok, disabling.\n"));
		assertTrue(Files.readString(config().toPath()).contains("autoAnnouncerEnabled: false"));
		assertEquals("", correr("wait 120"));
	}

	@Test
	void recargarParaLosViejosYEmpiezaUnoPorEntrada() throws Exception {
		String salida = correr("join Alice", "/announcer reload", "/announcer reload", "wait 60");
		assertEquals(1, salida.lines().filter(ANUNCIO::equals).count());
		// An edited config.yml is read again.
		Files.writeString(config().toPath(), Files.readString(config().toPath()).replace("Read the rules!", "Read them!"));
		assertTrue(correr("/announcer reload", "wait 60").contains("[Alice] §l§6[Announcer] §r§aRead them!\n"));
	}

	@Test
	void opcionDesconocidaOVacia() throws Exception {
		assertEquals("§cI'm sorry but I didn't understand this option see /announcer help§r foo\n", correr("/announcer foo"));
		// PluginCommand prints the usage whenever the executor returns false, so empty output
		// means the executor returned true.
		assertEquals("", correr("/announcer"));
	}

	@Test
	void completaLasCuatroOpciones() throws Exception {
		assertEquals("[reload, disable, enable, help]\n", correr("tab /announcer"));
	}

	@Test
	void anunciosPorLineasConPrefijoSoloEnLaPrimera() throws Exception {
		correr("join Alice");
		assertEquals("", correr("wait 59"));
		// wait 59 runs 1180 ticks and nothing prints; the next 20 ticks reach tick 1200, and the
		// announcement arrives as two lines, each sent to Alice and to the console.
		assertEquals("[Alice] " + ANUNCIO + "\n" + ANUNCIO + "\n[Alice] §eBe kind to everyone.\n§eBe kind to everyone.\n", correr("wait 1"));
		assertFalse(correr("wait 120").contains("Vote"));
	}

	@Test
	void sinNadieConectadoNoHayAnuncios() throws Exception {
		// With no player online, even the console gets no announcement.
		assertEquals("", correr("wait 120"));
	}

	@Test
	void formatCambiaCadaEtiquetaYPartePorLineas() {
		String etiquetas = "{aqua}{blue}{black}{darkAqua}{darkBlue}{darkGray}{darkGreen}{darkPurple}{darkRed}{gold}{gray}{green}"
				+ "{lightPurple}{red}{white}{yellow}{BOLD}{ITALIC}{MAGIC}{RESET}{UNDERLINE}{STRIKETHROUGH}";
		// The tags map in order to the ChatColor codes, and {ENDLINE} starts a second list entry.
		assertEquals(List.of("§b§9§0§3§1§8§2§5§4§6§7§a§d§c§f§e§l§o§k§r§n§m", "x"), Announcer.format(etiquetas + "{ENDLINE}x"));
	}

	@Test
	void getColorConocidoODesconocido() throws Exception {
		// Called only to build the Server, which sets Bukkit's static server and enables the
		// plugin before Listeners is created.
		correr();
		Listeners listeners = new Listeners();
		assertEquals(ChatColor.RED, listeners.getColor("RED"));
		// The lowercase name is not matched, so the result falls back to BLUE and a warning is
		// logged.
		assertEquals(ChatColor.BLUE, listeners.getColor("yellow"));
		assertTrue(registro.contains("Did you specify a correct chat color?"));
	}
}
