/*
 * Empty type with no fields or methods, so it carries no state.
 */
package welnera.musictv.model.user;

public class Invite {
}
