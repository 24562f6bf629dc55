package org.cymelor.plugins.mensajes.escuchantes;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.event.player.PlayerJoinEvent;
import org.cymelor.plugins.mensajes.Constantes;
import org.cymelor.plugins.mensajes.Listeners;
import org.cymelor.plugins.mensajes.comandos.Announcer;

/**
 * Esta clase controla el mensaje creado cuando un jugador entra en el servidor.
 * @see Listeners
 */
public class PlayerEntered extends Listeners {
	/**
	 * Esta función genera un mensaje en base a la configuración del plugin.
	 * @param e el evento que se produce cuando un jugador entra al servidor y queremos interactuar con él.
	 */
	public void playerEnter(PlayerJoinEvent e) {
		// Instancia de colores.
		ArrayList<String> chosenChatColor = Announcer.format(configuracion.getString("chatColor"));
		// The player name is wrapped in the tag colour and then followed by the chat colour, so
		// the rest of the phrase returns to the normal colour.
		ArrayList<String> choseChatColorTags = Announcer.format(configuracion.getString("tagsChatColor"));
		
		// Elección aleatoria del mensaje.
		Random eleccionAleatoria = new Random();
		// An empty textosEntrada list makes nextInt throw, and the join message is then left
		// unchanged.
		StringBuffer fraseElegida = new StringBuffer(textosEntrada.get(eleccionAleatoria.nextInt(textosEntrada.size())));
		
		// Sustituyendo las etiquetas por el nombre del jugador.
		if (fraseElegida.indexOf("{player}") != -1) {
			// Only the first {player} occurrence is replaced, because indexOf finds the first
			// match.
			fraseElegida.replace(fraseElegida.indexOf("{player}"), fraseElegida.indexOf("{player}") + "{player}".length(), choseChatColorTags.get(0) + e.getPlayer().getName() + chosenChatColor.get(0));
		}
		
		// Si usePrefixAtJoinEvent es verdadero:
		if (configuracion.getBoolean("usePrefixAtJoinEvent")) {
			// Establecemos el mensaje con prefijo.
			e.setJoinMessage(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + chosenChatColor.get(0) + fraseElegida.toString());
		} 
		// si usePrefixAtJoinEvent es falso:
		else { 
			// Establecemos el mensaje sin prefijo.
			e.setJoinMessage(chosenChatColor.get(0) + fraseElegida.toString()); 
		}	
	}
}
