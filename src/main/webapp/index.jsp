<form action="Compte" method="post">
    <input type="hidden" name="action" value="creerCompte">
    Nom <input name="nom"> Solde <input name="solde">
    <input type="submit" value="Nouveau compte">
</form>
<ul>
    <li><a href="Compte?action=afficherCompte">Afficher les comptes</a></li>
    <li><a href="Compte?action=suppCompte">Supprimer un compte</a></li>
    <li><a href="Compte?action=transfertCompte">Transfert</a></li>
    <li><a href="Compte?action=versementCompte">Versement</a></li>
    <li><a href="Compte?action=retraitCompte">Retrait</a></li>
</ul>
