/*
 * Persistent bank account with a name and a balance; the provider assigns the id when the entity
 * is persisted, so a freshly constructed object has id 0.
 */
package Entite;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class CompteBancaire implements Serializable {

    @Id
    @GeneratedValue
    private int id;
    private String nom;
    private double solde;

    /**
     * JPA needs this no-argument constructor to build instances from database rows.
     */
    public CompteBancaire() {
    }

    public CompteBancaire(String nom, double solde) {
        this.nom = nom;
        this.solde = solde;
    }

    public int getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public double getSolde() {
        return solde;
    }

    public void setSolde(double solde) {
        this.solde = solde;
    }
}
