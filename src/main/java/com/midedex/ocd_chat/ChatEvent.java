package com.midedex.ocd_chat;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatEvent implements Listener {

    FileConfiguration config = Ocd_chat.getInstance().getConfig();
    Logger logger = Ocd_chat.getInstance().getLogger();

    @EventHandler
    public void OnUseChat(PlayerChatEvent e){
        determineType(e);
        e.setCancelled(true);
    }

    void determineType(PlayerChatEvent e){//Опредиление типа сообщеия
        boolean r = true;//Флаг бычёт ли выслан обычный чат так как если символ не найден он шлётся обычным чатом
        for(int i = 0;i < config.getInt("chat.chat_count");i++){//Проврка на наличие определённого символа
            if((e.getMessage().charAt(0)+"").equals(config.getString("chat.chat"+(i+1)+".c_symbol"))){
                String permission = config.getString("chat.chat"+(i+1)+".c_permission");
                if(permission.equals("")|| e.getPlayer().hasPermission(permission)){//Проверка на разрешение
                    String message = modifyMessage(e,i,false);//Изменение строки
                    messageType(e.getPlayer(),message,config.getDouble("chat.chat"+(i+1)+".c_distance"));//Определения как отправить сообщение
                }else
                    printPlayerError(2,e.getPlayer());//Или отпраить инобщение об запрете доступа
                r = false;
                break;
            }
        }
        if(r){//Если не найдено
            for(int i = 0;i < config.getInt("chat.chat_count");i++){//Ищется первое значение
                if(config.getString("chat.chat"+(i+1)+".c_symbol").equals("")){//где строка символа это пустая строка
                    String permission = config.getString("chat.chat"+(i+1)+".c_permission");//делаются тотже проверки на разрешение
                    if(permission.equals("") || e.getPlayer().hasPermission(permission)){
                        String message = modifyMessage(e,i, true);
                        messageType(e.getPlayer(),message,config.getDouble("chat.chat"+(i+1)+".c_distance"));//Определение типа отправки
                    }else
                        printPlayerError(2,e.getPlayer());
                    break;
                }
            }
        }
    }

    void printPlayerError(int e,Player player){
        //мини либа ошибок для юсера
        switch (e){
            case 1-> player.sendMessage(config.getString("messages.nobody_saw"));
            case 2-> player.sendMessage(config.getString("messages.no_access_to_chat"));
        }
    }

    String modifyMessage(PlayerChatEvent e, int i,boolean noSymbol){
        //Изменении сообщения удаляя символ чата, вставляя ник игрока (ну и для плейсхолдерапи)
        String chat_mes = noSymbol?e.getMessage():e.getMessage().substring(1);
        String mes = config.getString("chat.chat"+(i+1)+".c_type");
        mes = mes.replace("{player}", e.getPlayer().getName());
        mes = mes.replace("{message}",chat_mes);
        if(Ocd_chat.getInstance().PLACEHOLDER_API)
            mes = PlaceholderAPI.setPlaceholders(e.getPlayer(),mes);
        return mes;
    }

    void messageType(Player p, String message, double distance){
        //Опрделления инвормации дистани
        if(distance==-2) {
            for (Player player : Bukkit.getOnlinePlayers()) {//Рассылка всем если дистанция = -2
                sendMessage(player, message,p);
            }
        }else{
            int player_n = 0;
            for(Player player : p.getWorld().getPlayers()){//Отправка в радиусе
                if(p.getLocation().distance(player.getLocation())<=distance||distance==-1) {//Или если равно -1 всен в мире
                    sendMessage(player, message,p);
                    player_n+=1;
                    //Подсчёт получателей: если сообщение увидел только сам отправитель, ему сообщается об этом
                }
            }
            if(player_n<2){
                printPlayerError(1,p);
            }
        }
    }

    String modifyPingMessages(String mes,Player p){
        //Исправления на упоминании
        List<String> nick = new ArrayList<>();
        for(Player player : Bukkit.getOnlinePlayers()){
            nick.add(player.getName());//Получении ников онлайновых пользователей
        }
        for(int i = 0;i<mes.length();i++){
            if((mes.charAt(i)+"").equals(config.getString("ping.p_symbol"))){//Если найден символ
                int y = i+1;
                for(int j = i;j<mes.length();j++){//Поиск конец пробела
                    if((mes.charAt(j)+"").equals(" ")){
                        break;
                    }
                    y = j;
                }
                if(nick.contains(mes.substring(i+1,y+1))){//Если пользователь онлайн то изменяет строку всавка п1 плейсхолдер заменяется на ник пользователя
                    String g = setPlaceholders(p,config.getString("ping.p_type")).replace("{player}",mes.substring(i+1,y+1));
                    mes = mes.substring(0,i)+g+mes.substring(y+1);
                    i+=g.length()-1;
                }
            }
        }
        return mes;
    }

    void sendMessage(Player player, String mes,Player p){
        //Отправка самого сообщения
        if(config.getBoolean("ping.can_ping")){//Если пинг включон
            mes = modifyPingMessages(mes,p);//Исправления строки
            String g = setPlaceholders(p,config.getString("ping.p_type"));//Заменяем плейсхолдеры и там и там
            if(mes.contains(g.replace("{player}",player.getName()))){//Если найден пинг пользователю
                String r = setPlaceholders(p,config.getString("ping.p_type_2"));
                mes = mes.replace(g.replace("{player}",player.getName()),r.replace("{player}",player.getName()));
                //Пингуемому проигрывают звук
                player.playSound(player.getLocation(),config.getString("ping.p_sound"),1,1);
            }
        }
        player.sendMessage(mes);
    }

    String setPlaceholders(Player p, String mes){
        return Ocd_chat.getInstance().PLACEHOLDER_API?PlaceholderAPI.setPlaceholders(p,mes):mes;
    }
}
