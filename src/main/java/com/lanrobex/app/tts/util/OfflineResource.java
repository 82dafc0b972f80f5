package com.lanrobex.app.tts.util;

/**
 * Offline voice resource of the speech synthesizer; ActivityShareData.createOfflineResource returns none.
 */
public class OfflineResource {
}
