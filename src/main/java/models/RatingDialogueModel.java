/*
 * Text for the exit rating dialog, parsed from page JSON: message, button labels, title and target
 * link.
 */
package models;

public class RatingDialogueModel {
	public String ratingButton;
	public String title;
	public String uri;
	public String noThanks;
	public String message;
}
