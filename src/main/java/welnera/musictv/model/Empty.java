/*
 * Has no fields or behavior; an instance carries no data.
 */
package welnera.musictv.model;

public class Empty {
    public Empty() {
    }
}
