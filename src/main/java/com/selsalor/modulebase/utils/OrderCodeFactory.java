/*
 * Builds 24-digit codes from a 17-digit time to the millisecond, three digits taken from a number,
 * and four random digits from a shared Random.
 */
package com.selsalor.modulebase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 生成订单号 / 请求号：时间（精确到毫秒）+ 金额或序号尾数 + 随机数
 */
public class OrderCodeFactory {

    private static final Random random = new Random();
    private static int sequence = 0;

    /** 支付订单号，amount 为金额（分） */
    public static String getOrderCode(long amount) {
        return build(amount);
    }

    /** 消费订单号，amount 为金额（分） */
    public static String getConsumeOrder(long amount) {
        return build(amount);
    }

    /** 请求号，每次调用都不相同 */
    public static synchronized String getRequestId(long id) {
        sequence = (sequence + 1) % 1000;
        // For a non-negative id, (id * 1000 + sequence) % 1000 is just the counter, so id 7 at
        // sequence 42 gives 042.
        return build(id * 1000 + sequence);
    }

    private static String build(long number) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Math.abs then % 1000 keeps the last three digits, so an amount of 12345 gives 345,
        // padded to three digits by %03d.
        return time + String.format("%03d", Math.abs(number) % 1000) + String.format("%04d", random.nextInt(10000));
    }
}
