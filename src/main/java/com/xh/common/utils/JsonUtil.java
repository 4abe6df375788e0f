/*
 * Converts objects to and from JSON through one shared Jackson ObjectMapper, and rethrows
 * Jackson's checked errors as unchecked IllegalArgumentException.
 */
package com.xh.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具类（Jackson）
 */
public class JsonUtil
{
    /**
     * The mapper is built once and only read afterwards; turning off FAIL_ON_UNKNOWN_PROPERTIES
     * lets parseObject skip JSON keys that the target class has no property for, instead of
     * failing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJSONString(Object object)
    {
        try
        {
            return MAPPER.writeValueAsString(object);
        }
        catch (JsonProcessingException e)
        {
            // The Jackson exception is kept as the cause, so its location and message remain
            // available to the caller.
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz)
    {
        try
        {
            return MAPPER.readValue(json, clazz);
        }
        catch (JsonProcessingException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
