/*
 * Plugin entry point: on enable it writes the default config if none exists, binds the etp command
 * to its executor and registers four event listeners, three of which receive this plugin instance.
 */
package com.sollatia.enchanttableplus;

import com.sollatia.enchanttableplus.commands.commands;
import com.sollatia.enchanttableplus.events.OnBreak;
import com.sollatia.enchanttableplus.events.OnOpenInv;
import com.sollatia.enchanttableplus.events.OnPlace;
import com.sollatia.enchanttableplus.events.RightClick;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.inventory.EnchantingInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Public so that code holding this plugin instance, such as the listeners and command built
     * below, can share one list.
     */
    public List<EnchantingInventory> inventories = new ArrayList<>();

    @Override
    public void onEnable() {
        // Runs first so the config file exists before any command or listener reads it.
        saveDefaultConfig();
        getCommand("etp").setExecutor(new commands(this));
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new OnPlace(this), this);
        pm.registerEvents(new OnBreak(this), this);
        pm.registerEvents(new OnOpenInv(this), this);
        pm.registerEvents(new RightClick(), this);
    }

}
