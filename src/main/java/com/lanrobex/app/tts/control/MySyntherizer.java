package com.lanrobex.app.tts.control;

/**
 * The offline speech synthesizer; ActivityShareData only keeps a (never set) reference to it.
 */
public class MySyntherizer {
}
