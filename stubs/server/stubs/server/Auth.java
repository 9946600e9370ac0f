// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: logins, bearer tokens and the PHP-style
// session cookie, all in memory.
package stubs.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * One login makes one grant: a session id (sent as the PHPSESSID cookie), a refresh token and
 * short-lived access tokens. Refresh swaps the refresh token for a new one and issues a new
 * access token; logout or revoking a user ends the whole grant. Not thread-safe: callers lock.
 */
final class Auth {
    static final String COOKIE = "PHPSESSID";

    static final class Grant {
        final int userId;
        final String sessionId;

        Grant(int userId, String sessionId) {
            this.userId = userId;
            this.sessionId = sessionId;
        }
    }

    record AccessToken(Grant grant, long expiresAtMillis) {}

    /** What login and refresh hand out. */
    record Tokens(String accessToken, String refreshToken, int expiresIn, String sessionId) {}

    private final SecureRandom random = new SecureRandom();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, Grant> sessions = new HashMap<>();

    /** Access-token lifetime in seconds, read at each issue so tests can change it. */
    static int accessTtlSeconds() {
        return Integer.getInteger("standin.accessTtlSeconds", 3600);
    }

    Tokens login(int userId) {
        Grant grant = new Grant(userId, newToken(16));
        sessions.put(grant.sessionId, grant);
        return issue(grant);
    }

    /** Rotates the refresh token; null when it is unknown or already used/revoked. */
    Tokens refresh(String refreshToken) {
        Grant grant = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return grant == null ? null : issue(grant);
    }

    private Tokens issue(Grant grant) {
        int ttl = accessTtlSeconds();
        String access = newToken(32);
        String refresh = newToken(32);
        accessTokens.put(access, new AccessToken(grant, System.currentTimeMillis() + ttl * 1000L));
        refreshTokens.put(refresh, grant);
        return new Tokens(access, refresh, ttl, grant.sessionId);
    }

    /** The grant of a live access token, or null (unknown, expired or revoked). */
    Grant byAccessToken(String token) {
        AccessToken t = accessTokens.get(token);
        if (t == null) return null;
        if (t.expiresAtMillis() <= System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return t.grant();
    }

    Grant bySession(String sessionId) {
        return sessions.get(sessionId);
    }

    Grant byRefreshToken(String token) {
        return refreshTokens.get(token);
    }

    /** Ends a grant: its session, refresh token and every access token it issued. */
    void revoke(Grant grant) {
        sessions.remove(grant.sessionId);
        refreshTokens.values().removeIf(g -> g == grant);
        accessTokens.values().removeIf(t -> t.grant() == grant);
    }

    /** Ends every grant of a user (deleted or deactivated). */
    void revokeUser(int userId) {
        sessions.values().removeIf(g -> g.userId == userId);
        refreshTokens.values().removeIf(g -> g.userId == userId);
        accessTokens.values().removeIf(t -> t.grant().userId == userId);
    }

    private String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
