package com.nordanix.plugins.aads.util;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Parses the plugin properties: numbers, comma-separated lists and comma-separated key=value maps.
 */
public final class StringUtils
{
	private static final Splitter ITEMS = Splitter.on(',').trimResults().omitEmptyStrings();

	private StringUtils()
	{
	}

	/** def for null or empty, else Long.parseLong, which throws NumberFormatException. */
	public static long parseLong(String s, long def)
	{
		return Strings.isNullOrEmpty(s) ? def : Long.parseLong(s);
	}

	/** "a, b,c" gives [a, b, c]; null or empty gives an empty list. */
	public static List<String> parseList(String s)
	{
		return Strings.isNullOrEmpty(s) ? Collections.<String>emptyList() : ITEMS.splitToList(s);
	}

	/** "a=1, b=2" gives {a=1, b=2}; a pair without '=' throws IllegalArgumentException. */
	public static Map<String, String> parseMap(String s)
	{
		return Strings.isNullOrEmpty(s) ? Collections.<String, String>emptyMap()
				: ITEMS.withKeyValueSeparator(Splitter.on('=').trimResults()).split(s);
	}
}
