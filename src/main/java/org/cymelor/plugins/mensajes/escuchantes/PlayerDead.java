package org.cymelor.plugins.mensajes.escuchantes;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.event.entity.PlayerDeathEvent;
import org.cymelor.plugins.mensajes.Constantes;
import org.cymelor.plugins.mensajes.Listeners;
import org.cymelor.plugins.mensajes.comandos.Announcer;

/**
 * Esta clase controla el mensaje creado cuando un jugador muere.
 * @see Listeners
 */
public class PlayerDead extends Listeners {
	/**
	 * Esta función genera un mensaje en base a la configuración del plugin.
	 * @param e el evento que se produce cuando un jugador muere y queremos interactuar con él.
	 */
	public void playerDied(PlayerDeathEvent e) {
		// Any NullPointerException in this block, not only a missing killer, sends control to the
		// catch, which rebuilds the message from scratch without the {killer} substitution.
		try {
			// Instancia de colores.
			ArrayList<String> chosenChatColor = Announcer.format(configuracion.getString("chatColor"));
			// Only the first element of each formatted list is used, so these lists must never be
			// empty or get(0) throws.
			ArrayList<String> choseChatColorTags = Announcer.format(configuracion.getString("tagsChatColor"));
			
			// Elección de mensaje por cada momento en que un jugador muera.
			Random eleccionAleatoria = new Random();
			// nextInt throws if textosMuertesPorJugador is empty, so at least one player-kill text
			// must be configured.
			StringBuffer fraseElegida = new StringBuffer(textosMuertesPorJugador.get(eleccionAleatoria.nextInt(textosMuertesPorJugador.size())));
			
			// Sustituyendo las etiquetas por el nombre del jugador.
			if (fraseElegida.indexOf("{player}") != -1) {
				fraseElegida.replace(fraseElegida.indexOf("{player}"), fraseElegida.indexOf("{player}") + "{player}".length(), choseChatColorTags.get(0) + e.getEntity().getName() + chosenChatColor.get(0));
			}
			
			// Sustituyendo las etiquetas por el jugador que le ha matado.
			if (fraseElegida.indexOf("{killer}") != -1) {
				// getKiller() is null when the death was not caused by a player; the resulting
				// NullPointerException is what routes to the fallback branch.
				fraseElegida.replace(fraseElegida.indexOf("{killer}"), fraseElegida.indexOf("{killer}") + "{killer}".length(), choseChatColorTags.get(0) + e.getEntity().getKiller().getName() + chosenChatColor.get(0));
			}
			
			// Si usePrefixAtDeathEvent es verdadero:
			if (configuracion.getBoolean("usePrefixAtDeathEvent")) {
				// Establecemos el mensaje con prefijo.
				e.setDeathMessage(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + chosenChatColor.get(0) + fraseElegida);
			} 
			// si usePrefixAtDeathEvent es falso:
			else { 
				// Establecemos el mensaje sin prefijo.
				e.setDeathMessage(chosenChatColor.get(0) + fraseElegida.toString()); 
			}	
		} catch (NullPointerException exc) {
			// Sin asesino: se elige un mensaje de entityKillMessages.
			// Instancia de colores.
			ArrayList<String> chosenChatColor = Announcer.format(configuracion.getString("chatColor"));
			// The catch draws a new random phrase from the entity-kill texts instead.
			ArrayList<String> choseChatColorTags = Announcer.format(configuracion.getString("tagsChatColor"));
			
			// Elección de mensaje por cada momento en que un jugador muera.
			Random eleccionAleatoria = new Random();
			// If the newly drawn phrase contains {killer}, the tag is left in the message as
			// literal text.
			StringBuffer fraseElegida = new StringBuffer(textosMuertesPorEntidades.get(eleccionAleatoria.nextInt(textosMuertesPorEntidades.size())));
			
			// Sustituyendo las etiquetas por el nombre del jugador.
			if (fraseElegida.indexOf("{player}") != -1) {
				// Only the first {player} occurrence is replaced; any later ones stay literal.
				fraseElegida.replace(fraseElegida.indexOf("{player}"), fraseElegida.indexOf("{player}") + "{player}".length(), choseChatColorTags.get(0) + e.getEntity().getName() + chosenChatColor.get(0));
			}
			
			// Si usePrefixAtDeathEvent es verdadero:
			if (configuracion.getBoolean("usePrefixAtDeathEvent")) {
				// Establecemos el mensaje con prefijo.
				e.setDeathMessage(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + chosenChatColor.get(0) + fraseElegida);
			} 
			// si usePrefixAtDeathEvent es falso:
			else { 
				// Establecemos el mensaje sin prefijo.
				e.setDeathMessage(chosenChatColor.get(0) + fraseElegida.toString()); 
			}			
		}
	}
}
