/*
 * Copies the "key" and "value" entries of a string map into a serializable pair of final fields.
 */
package com.ralvirex.premiumapp3.utils;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings ("FieldCanBeLocal")

public class ClientDetails implements Serializable
{
	private final String key;
	private final String value;

	public ClientDetails(Map<String, String> clientDetails)
	{
		key = clientDetails.get("key");
		value = clientDetails.get("value");
	}
}
