/*
 * Stateless bean that creates, lists in id order, finds and deletes accounts and changes balances.
 * Balance changes modify the managed entity found by id, so the container's transaction writes
 * them when the method returns.
 */
package Gestionnaire;

import Entite.CompteBancaire;
import java.util.Collection;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class GestionnaireCompteBancaire {

    @PersistenceContext
    private EntityManager em;

    public void creerCompte(String nom, double solde) {
        em.persist(new CompteBancaire(nom, solde));
    }

    public Collection<CompteBancaire> getAllcomptes() {
        return em.createQuery("select c from CompteBancaire c order by c.id", CompteBancaire.class).getResultList();
    }

    public CompteBancaire getCompteBancaire(int id) {
        return em.find(CompteBancaire.class, id);
    }

    public void supprimerCompte(CompteBancaire c) {
        // The given account may be detached, and remove only accepts a managed instance, so it is
        // merged first.
        em.remove(em.merge(c));
    }

    public void retrait_versement(int id, double montant, String type) {
        CompteBancaire c = getCompteBancaire(id);
        // Any other type leaves the balance unchanged; an unknown id makes c null and throws
        // NullPointerException.
        if (type.equals("retrait")) {
            c.setSolde(c.getSolde() - montant);
        }
        if (type.equals("versement")) {
            c.setSolde(c.getSolde() + montant);
        }
    }

    public void transfert(int id1, int id2, double montant) {
        // Both steps run in the transfer's transaction, so an exception on the second account also
        // rolls back the withdrawal.
        retrait_versement(id1, montant, "retrait");
        retrait_versement(id2, montant, "versement");
    }
}
