/*
 * Common fields for service replies, inherited by subclasses: a success flag and any error
 * messages.
 */
package models;

public class BaseServiceResponse {
	public boolean response;
	public String[] errors;
}
