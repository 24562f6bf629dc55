package org.cymelor.plugins.mensajes.repetidores;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.cymelor.plugins.mensajes.comandos.Announcer;

/**
 * Esta clase da funcionalidad a los anuncios automáticos.
 * autoAnnouncer:msgID: {"message":{my message},"enabled":{true|false},"timeout":{timeout}}
 * @see Announcer
 */
public class Anuncio extends Announcer {

	/**
	 * These fields are read once in the constructor, so a later config reload does not change this
	 * announcement.
	 */
	private String msg;
	private int intervalo;
	private boolean estado;
	
	/**
	 * Este es el constructor básico de los anuncios: lee el mensaje, el intervalo y el estado
	 * del anuncio indicado dentro de "autoAnnouncer" y lo inicia.
	 * @param nombreAnuncio el nombre del anuncio a generar.
	 */
	public Anuncio(String nombreAnuncio) {
		
		this.msg = configuracion.getConfigurationSection("autoAnnouncer").getString(nombreAnuncio + ".message");
		// The interval is given in seconds and converted to ticks when the task is scheduled.
		this.intervalo = configuracion.getConfigurationSection("autoAnnouncer").getInt(nombreAnuncio + ".timeout");
		this.estado = configuracion.getConfigurationSection("autoAnnouncer").getBoolean(nombreAnuncio + ".enabled");
		
		// The task is scheduled even when the announcement is disabled; estado is checked on each
		// run instead.
		iniciar();
	}
	
	/**
	 * Este método exclusivo crea una tarea síncrona repetitiva donde se enviará el mensaje al cabo de los segundos que indiquemos en "timeout".
	 */
	private void iniciar() {
		// A plugin named "Welcomer" must already be loaded for this to schedule anything.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Welcomer"), new Runnable() {
			@Override
			public void run() {
				FileConfiguration configuracion = Bukkit.getPluginManager().getPlugin("Welcomer").getConfig();
				
				// Nothing is broadcast while no players are online, which skips empty-server
				// announcements.
				if(estado && Bukkit.getServer().getOnlinePlayers().size() > 0) {
					String prefijo = "";
					
					ArrayList<String> mensaje = Announcer.format(msg);
					
					// A multi-line announcement gets the prefix only on its first line.
					if(Bukkit.getPluginManager().getPlugin("Welcomer").getConfig().getBoolean("autoAnnouncerPrefix")) {
						prefijo = Announcer.format(configuracion.getString("prefix")).get(0);
					}
					
					// Solo la primera línea lleva el prefijo.
					for (int i = 0; i < mensaje.size(); i ++) {
						if (i == 0) {
							Bukkit.broadcastMessage(prefijo + mensaje.get(i));
						} else {
							Bukkit.broadcastMessage(mensaje.get(i));
						}
					}
				} 
			}
		}, this.intervalo *20, this.intervalo *20);
	}
	
	/**
	 * This only stops the broadcasts; the scheduled task keeps running.
	 */
	public void terminar() {
		this.estado = false;
	}
}
