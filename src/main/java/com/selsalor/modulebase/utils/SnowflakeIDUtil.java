/*
 * Produces 64-bit IDs by packing the milliseconds since EPOCH, a datacenter id and a worker id
 * (each 0 to 31), and a 12-bit counter that restarts at 0 in each new millisecond. nextId is
 * synchronized on the instance, so sequence and lastTimestamp change together.
 */
package com.selsalor.modulebase.utils;

/**
 * 雪花算法 ID：41 位毫秒时间 + 5 位数据中心 + 5 位机器 + 12 位序列
 */
public class SnowflakeIDUtil {

    private static final long EPOCH = 1577836800000L; // 2020-01-01
    private static final long SEQUENCE_BITS = 12L;
    private static final long WORKER_BITS = 5L;
    private static final long DATACENTER_BITS = 5L;
    /**
     * ~(-1 << 12) sets the low 12 bits, which is 4095.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowflakeIDUtil(long workerId, long datacenterId) {
        // Both ids have 5 bits, so each must be between 0 and 31.
        long max = ~(-1L << WORKER_BITS);
        if (workerId > max || workerId < 0 || datacenterId > max || datacenterId < 0) {
            throw new IllegalArgumentException("workerId / datacenterId must be 0.." + max);
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // If the clock has gone back, it is treated as still at the last stamp, so IDs keep
        // rising.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            // Inside one millisecond the counter climbs; after 4095 it wraps to 0 and the loop
            // busy-waits for the next millisecond, which allows at most 4096 IDs per millisecond.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // The shifts are 22 for time, 17 for the datacenter and 12 for the worker. For example,
        // 1000 ms, datacenter 1, worker 2 and sequence 3 give 4194304000 + 131072 + 8192 + 3 =
        // 4194443267.
        return ((timestamp - EPOCH) << (SEQUENCE_BITS + WORKER_BITS + DATACENTER_BITS))
                | (datacenterId << (SEQUENCE_BITS + WORKER_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
