package com.pelneto.auditor.common;

/**
 * Indicates the type of the request.
 *
 */
public enum RequestType {	
	/**
	 * Only WEB URLs get doubled-slash tolerance in URL pattern matching.
	 */
	WEB,	//	Generic requests
	REST	//	REST API requests
}
