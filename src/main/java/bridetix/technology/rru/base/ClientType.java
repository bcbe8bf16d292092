/*
 * Four client kinds; Const.clientType selects DA for this app.
 */
package bridetix.technology.rru.base;

public enum ClientType {
    DA, HA, HV, DV
}
