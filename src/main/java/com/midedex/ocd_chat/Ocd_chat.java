package com.midedex.ocd_chat;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Ocd_chat extends JavaPlugin {
    int SERVER_MESSANGE_NUMBER = 0;//Номер текущего серверного сообщения
    boolean PLACEHOLDER_API = false;//Плейсхолдер есть если тру
    private static Ocd_chat instance;

    @Override
    public void onEnable() {
        instance = this;
        Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);//Регестрация евента
        saveDefaultConfig();//Сохранение конфига
        PLACEHOLDER_API = Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;//Проверка на наличие PlaceholderAPI

        getLogger().info(":3");

        if(getConfig().getBoolean("server_messanges.can_send"))//Если разрешена отправка сообщений
            Bukkit.getScheduler().scheduleSyncRepeatingTask(this,this::server_messanges,0,getConfig().getInt("server_messanges.time_in_ticks"));//то запускается периодическая рассылка
    }
    void server_messanges(){
        SERVER_MESSANGE_NUMBER+=1;//Увеливание
        if(getConfig().getInt("server_messanges.messanges_count")<SERVER_MESSANGE_NUMBER)//И если числом стало слишком большое
            SERVER_MESSANGE_NUMBER = 1;//то оно станет 1
        for(World world: Bukkit.getWorlds())//для всех игроков во вссех мирах
            for (Player player : world.getPlayers()) 
                for(int i = 0;i<getConfig().getInt("server_messanges.messange"+SERVER_MESSANGE_NUMBER+".lines_count");i++)//получаем строки
                    player.sendMessage(getConfig().getString("server_messanges.messange"+SERVER_MESSANGE_NUMBER+".line"+(i+1)));//отправка сообщений
    }

    @Override
    public void onDisable() {
    }

    public static Ocd_chat getInstance() {
        return instance;
    }
}
