/*
 * Pairs a raw response body with its status code, which stays 0 until set.
 */
package models;

public class HttpResponseModel {
	public int statusCode = 0;
	public String response;
}
