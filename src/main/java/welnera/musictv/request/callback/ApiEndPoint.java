/*
 * Empty interface with no members, so implementers supply nothing.
 */
package welnera.musictv.request.callback;

public interface ApiEndPoint {
}
