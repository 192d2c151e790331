/*
 * Callback contract that receives a response body string along with its HTTP status code.
 */
package listeners;

public interface RegistrationResponseListener {
	void response(String response,int statusCode);
	
}
