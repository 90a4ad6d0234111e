/*
 * Declares an empty class with no fields or methods.
 */
package welnera.musictv.model.song;

public class ShowSingle {
}
