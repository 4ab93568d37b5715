// Stand-in for the passenger app's identity provider (an OpenID Connect sign-in service, which isn't rebuilt here): a
// small in-memory HTTPS server on 127.0.0.1 (a free port, a self-signed certificate made with the JDK's keytool) that
// the app's issuer setting (system property passenger.auth) points at. It serves the discovery document, signs in at
// the authorization endpoint the account it is told (the browser's session), answering with a code, and exchanges
// codes (checking the redirect, the client and the PKCE verifier) and refresh tokens for tokens at the token endpoint.
// ID tokens are unsigned JWTs ("alg": "none") naming the account, the client, the nonce and the expiry.
package com.ralvirex.stubs.passenger;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInIdentityProvider implements Closeable {
    private static final Gson GSON = new Gson();
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private static final class Grant {
        final String subject, clientId, redirectUri, codeChallenge, challengeMethod, nonce;

        Grant(String subject, String clientId, String redirectUri, String codeChallenge, String challengeMethod, String nonce) {
            this.subject = subject;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
            this.challengeMethod = challengeMethod;
            this.nonce = nonce;
        }
    }

    private final HttpsServer server;
    private final SSLContext sslContext;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new LinkedHashMap<>();
    private final Map<String, Grant> refreshTokens = new LinkedHashMap<>();
    private String signedIn;
    private long lifetimeSeconds = 3600;

    public StandInIdentityProvider() throws IOException, GeneralSecurityException {
        sslContext = selfSignedContext();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The issuer URL that the setting passenger.auth takes. */
    public String issuer() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A TLS context that trusts this provider's certificate, for the clients on this machine. */
    public SSLContext clientContext() {
        return sslContext;
    }

    /** The account that the authorization endpoint signs in, as the browser's session would; null for none. */
    public synchronized void signIn(String subject) {
        signedIn = subject;
    }

    /** How long the tokens issued from now on stay valid. */
    public synchronized void setLifetimeSeconds(long seconds) {
        lifetimeSeconds = seconds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/.well-known/openid-configuration")) {
                Map<String, Object> discovery = new LinkedHashMap<>();
                discovery.put("issuer", issuer());
                discovery.put("authorization_endpoint", issuer() + "/authorize");
                discovery.put("token_endpoint", issuer() + "/token");
                // The discovery document names a key set at /jwks, but handle answers that path
                // with 404, whereas a real provider serves its signing keys there; the unsigned ID
                // tokens have no key to check against.
                discovery.put("jwks_uri", issuer() + "/jwks");
                discovery.put("response_types_supported", List.of("code"));
                discovery.put("subject_types_supported", List.of("public"));
                discovery.put("id_token_signing_alg_values_supported", List.of("none"));
                reply(exchange, 200, discovery);
            } else if (path.equals("/authorize")) {
                authorize(exchange, params);
            } else if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
                params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                token(exchange, params);
            } else {
                reply(exchange, 404, Map.of("error", "not_found"));
            }
        } catch (GeneralSecurityException e) {
            reply(exchange, 500, Map.of("error", "server_error"));
        }
    }

    private synchronized void authorize(HttpExchange exchange, Map<String, String> params) throws IOException {
        String redirectUri = params.get("redirect_uri");
        if (redirectUri == null || params.get("client_id") == null) {
            reply(exchange, 400, Map.of("error", "invalid_request"));
            return;
        }
        // Any client_id and any redirect_uri are accepted and redirected to, unlike a real
        // provider, which checks both against the client's registration before redirecting.
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        if (!"code".equals(params.get("response_type"))) {
            location.append("error=unsupported_response_type");
        } else if (signedIn == null) {
            location.append("error=access_denied");
        } else {
            String code = randomToken();
            codes.put(code, new Grant(signedIn, params.get("client_id"), redirectUri, params.get("code_challenge"),
                    params.get("code_challenge_method"), params.get("nonce")));
            location.append("code=").append(code);
        }
        if (params.get("state") != null) {
            location.append("&state=").append(URLEncoder.encode(params.get("state"), StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Location", location.toString());
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private synchronized void token(HttpExchange exchange, Map<String, String> params)
            throws IOException, GeneralSecurityException {
        String clientId = params.get("client_id");
        Grant grant;
        if ("authorization_code".equals(params.get("grant_type"))) {
            grant = codes.remove(String.valueOf(params.get("code")));
            if (grant == null || !grant.redirectUri.equals(params.get("redirect_uri"))
                    || !verifies(grant, params.get("code_verifier"))) {
                grant = null;
            }
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            Grant previous = refreshTokens.get(String.valueOf(params.get("refresh_token")));
            grant = previous == null ? null
                    : new Grant(previous.subject, previous.clientId, previous.redirectUri, null, null, null);
        } else {
            reply(exchange, 400, Map.of("error", "unsupported_grant_type"));
            return;
        }
        if (grant == null || !grant.clientId.equals(clientId)) {
            reply(exchange, 400, Map.of("error", "invalid_grant"));
            return;
        }
        String refreshToken = params.containsKey("refresh_token") ? params.get("refresh_token") : randomToken();
        refreshTokens.put(refreshToken, grant);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", issuer());
        claims.put("sub", grant.subject);
        claims.put("aud", grant.clientId);
        claims.put("iat", now);
        claims.put("exp", now + lifetimeSeconds);
        if (grant.nonce != null) claims.put("nonce", grant.nonce);
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("access_token", randomToken());
        tokens.put("token_type", "Bearer");
        tokens.put("expires_in", lifetimeSeconds);
        tokens.put("refresh_token", refreshToken);
        tokens.put("id_token", base64(GSON.toJson(Map.of("alg", "none", "typ", "JWT")).getBytes(StandardCharsets.UTF_8))
                + "." + base64(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".");
        reply(exchange, 200, tokens);
    }

    /** PKCE: the verifier must give the challenge sent with the authorization request. */
    private static boolean verifies(Grant grant, String verifier) throws GeneralSecurityException {
        if (grant.codeChallenge == null) return true;
        if (verifier == null) return false;
        String derived = "S256".equals(grant.challengeMethod)
                ? base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))
                : verifier;
        return derived.equals(grant.codeChallenge);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return base64(bytes);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A key and self-signed certificate for 127.0.0.1 from keytool, used to serve and to trust. */
    private static SSLContext selfSignedContext() throws IOException, GeneralSecurityException {
        File dir = Files.createTempDirectory("stand-in-idp").toFile();
        File store = new File(dir, "idp.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "idp", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        try {
            if (process.waitFor() != 0) throw new IOException("keytool failed");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        dir.delete();
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("idp", keys.getCertificate("idp"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
