/*
 * Fixed chat texts that the commands send. Each text uses brace placeholders such as {red}, {BOLD}
 * and {ENDLINE}, which Announcer.format turns into chat color codes and separate lines.
 */
package org.cymelor.plugins.mensajes;

public interface Constantes {
	String PLUGIN_PREFIX = "{BOLD}{blue}[{RESET}{yellow}Welcomer{BOLD}{blue}] >> {RESET}";
	String PLUGIN_NOT_PERMISSION = "{red}You don't have enough permissions to do this!";
	String ARGUMENT_NOT_UNDERSTOOD = "{red}I'm sorry but I didn't understand this option see /announcer help{RESET} ";
	/**
	 * format splits this text on {ENDLINE} into six lines, and ayuda sends them one by one.
	 */
	String ANNOUNCER_HELP_MESSAGE = "{blue}+-----Announcer-----+"+
			"{ENDLINE}>> {red}announcer {yellow}{BOLD}reload{RESET}{blue}: Reloads the announces"+
			"{ENDLINE}>> {red}announcer {yellow}{BOLD}disable{RESET}{blue}: Disables auto-announcer"+
			"{ENDLINE}>> {red}announcer {yellow}{BOLD}enable{RESET}{blue}: Enables auto-announcer"+
			"{ENDLINE}>> {red}announcer {yellow}{BOLD}help{RESET}{blue}: Shows this help info"+
			"{ENDLINE}{blue}+--------------+";
}
