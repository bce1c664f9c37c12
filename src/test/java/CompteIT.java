/*
 * Tests that launch the server as a child process, wait until it answers, then drive the account
 * servlet only through form-encoded POSTs and check the returned HTML. The tests share one server
 * and database and assume no order, so each test uses its own names and reads ids from the
 * listing.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the packaged war in Payara Micro and goes through each job of the servlet /Compte. */
public class CompteIT {

    /**
     * Shared by the start and stop hooks, so one server serves every test.
     */
    private static Process payara;

    @BeforeClass
    public static void demarrer() throws Exception {
        payara = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", "target/dependency/payara-micro.jar",
                "--nocluster", "--disablephonehome", "--port", "18080", "--deploy", "target/banque.war")
                .redirectErrorStream(true).redirectOutput(new File("target/payara.log")).start();
        // Polls every 2 seconds for up to 300,000 ms (five minutes); a refused connection means
        // the application is not deployed yet.
        for (long fin = System.currentTimeMillis() + 300_000; ; Thread.sleep(2000)) {
            try {
                envoyer("action=afficherCompte");
                return;
            } catch (IOException e) {
                // Stops waiting at once if the process has exited, rethrowing the last connection
                // error.
                if (!payara.isAlive() || System.currentTimeMillis() > fin) {
                    throw e;
                }
            }
        }
    }

    @AfterClass
    public static void arreter() throws InterruptedException {
        payara.destroy();
        payara.waitFor();
    }

    private static String envoyer(String requete) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/banque/Compte").openConnection();
        // Enabling output makes the request a POST, with the query string as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(requete.getBytes("UTF-8"));
        // The \A delimiter returns the whole body as one token, or an empty string for an empty
        // body; an HTTP error status makes getInputStream throw IOException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static String creer(String nom, int solde) throws IOException {
        String page = envoyer("action=creerCompte&nom=" + nom + "&solde=" + solde);
        // Takes the id cell just before the name cell, e.g. <td>7</td><td>Alice</td> gives 7; the
        // name goes into the pattern unescaped.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + nom + "</td>").matcher(page);
        assertTrue(nom, m.find());
        return m.group(1);
    }

    private static void montre(String page, String nom, String solde) {
        assertTrue(nom + " " + solde, page.contains("<td>" + nom + "</td><td>" + solde + "</td>"));
    }

    @Test
    public void creerEtAfficher() throws IOException {
        creer("Alice", 100);
        creer("Bob", 50);
        assertTrue(envoyer("").contains("action=afficherCompte"));
        String liste = envoyer("action=afficherCompte");
        montre(liste, "Alice", "100.0");
        montre(liste, "Bob", "50.0");
    }

    @Test
    public void versement() throws IOException {
        String id = creer("Carole", 100);
        assertTrue(envoyer("action=versementCompte").contains("<option value=\"" + id + "\">Carole"));
        // 100 + 25 must list as 125.0, the balance printed as a double.
        montre(envoyer("action=versementCompteretaures&test6=" + id + "&sold=25"), "Carole", "125.0");
        try {
            // An empty amount must get status 400, which shows up as an IOException.
            envoyer("action=versementCompteretaures&test6=" + id + "&sold=");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().contains(" 400 "));
        }
    }

    @Test
    public void retrait() throws IOException {
        String id = creer("David", 50);
        assertTrue(envoyer("action=retraitCompte").contains("name=\"sold\""));
        // 50 - 30 leaves 20.0.
        montre(envoyer("action=retraitComptetretaures&test6=" + id + "&sold=30"), "David", "20.0");
    }

    @Test
    public void transfert() throws IOException {
        String de = creer("Eve", 100);
        String vers = creer("Franck", 50);
        assertTrue(envoyer("action=transfertCompte").contains("name=\"test\""));
        // Moves 40 from the test account to the test6 account: 100 - 40 = 60 and 50 + 40 = 90.
        String page = envoyer("action=transfertCompteret&test=" + de + "&test6=" + vers + "&nom=40");
        montre(page, "Eve", "60.0");
        montre(page, "Franck", "90.0");
    }

    @Test
    public void suppression() throws IOException {
        creer("Gilles", 10);
        String id = creer("Hugo", 20);
        assertTrue(envoyer("action=suppCompte").contains("name=\"test6\""));
        // The deletion is checked on the listing returned in the same response; the other account
        // must remain.
        String liste = envoyer("action=suppCompteres&test6=" + id);
        assertFalse(liste.contains("Hugo"));
        montre(liste, "Gilles", "10.0");
    }
}
