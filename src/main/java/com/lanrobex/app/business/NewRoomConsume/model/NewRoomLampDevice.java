package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;

/**
 * Serializable so it can be carried inside NewRoomInfo's parcelled lists. No serialVersionUID is
 * declared, so changing the fields changes the implied stream version.
 */
public class NewRoomLampDevice implements Serializable{
    public String id;//		id	string	客房灯控设备主键ID,
    public String roomId;//		roomId	string	客房ID,
    public String equipCode;//		equipCode	string	灯控设备的编码，唯一标识
    public String equipName;//		equipName	string	灯控设备的名称
    public int equipPlatform;//		"equipPlatform":1,
    public int equipStatus;//		"equipStatus":0,
    public int delayCloseMinutes;//		"delayCloseMinutes":5,
    public int autoOpenStatus;//		"autoOpenStatus":0,
    public int autoCloseStatus;//		"autoCloseStatus":0,
    public int conductStatus;//		"conductStatus":0
}
