package bridetix.technology.rru.base.api;

/**
 * The HA/HV/DV service RECDTSApi creates; nothing calls a member of it.
 */
public interface AppHAHVDVService {
}
