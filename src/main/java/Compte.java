/*
 * Routes bank-account requests arriving at /Compte to a session bean according to the "action"
 * parameter, then either forwards to a JSP or redirects. Display actions load every account into
 * the "comptes" request attribute and forward to a view. Mutating actions (create, transfer,
 * deposit, withdrawal, delete) call the bean first, then redirect or forward. GET and POST share
 * one handler, and numeric parse errors become a 400 response.
 */
import Entite.CompteBancaire;

import Gestionnaire.GestionnaireCompteBancaire;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The URL pattern "/Compte" is the target of this servlet's own redirects, such as
 * Compte?action=afficherCompte.
 */
@WebServlet(name = "Compte", urlPatterns = {"/Compte"})
public class Compte extends HttpServlet {

    // The container injects the bean, and every request handled by this servlet instance goes
    // through this one reference.
    @EJB
    private GestionnaireCompteBancaire gestionnaireCompteBancaire;

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
     * methods.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Set before the writer is obtained so that the charset applies to the response.
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            // Returning after the redirect is required, because each check below calls equals on
            // the action and would throw on null.
            if (request.getParameter("action") == null) {
                response.sendRedirect("index.jsp");
                return;
            }
            // Only NumberFormatException is caught, so parse failures in any branch end up at the
            // 400 handler below.
            try {

            // For example, nom=Dupont&solde=150.5 creates an account with balance 150.5, while
            // solde=abc throws during parsing and no account is created.
            if (request.getParameter("action").equals("creerCompte")) {
                gestionnaireCompteBancaire.creerCompte(request.getParameter("nom"), Double.parseDouble(request.getParameter("solde")));
                // Redirecting makes the browser issue a fresh request for the listing action, so
                // the new account shows up in a reloaded list.
                response.sendRedirect("Compte?action=afficherCompte");
            }
            // Each display branch follows the same steps: fetch all accounts, store them as
            // "comptes", then forward to a view. Only the JSP changes.
            if (request.getParameter("action").equals("afficherCompte")) {
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("newjsp.jsp");
                dp.forward(request, response);

            }
            
             if (request.getParameter("action").equals("suppCompte")) {
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("supprimer_compte.jsp");
                dp.forward(request, response);

            }
             
            if (request.getParameter("action").equals("transfertCompte")) {
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("transfert.jsp");
                dp.forward(request, response);
            }
            if (request.getParameter("action").equals("transfertCompteret")) {
                // The arguments are passed in the order test, test6, then the amount taken from
                // the "nom" parameter. The result page shows the account list re-read after the
                // transfer.
                gestionnaireCompteBancaire.transfert(Integer.parseInt(request.getParameter("test")), Integer.parseInt(request.getParameter("test6")), Double.parseDouble(request.getParameter("nom")));
                 Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("afficheres.jsp");
                dp.forward(request, response);
            }
            
            
             if (request.getParameter("action").equals("versementCompte")) {
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("versement.jsp");
                dp.forward(request, response);
            }

             if (request.getParameter("action").equals("versementCompteretaures")) {
                // The account id comes from "test6", the amount from "sold", and the literal
                // "versement" tells retrait_versement which operation to apply.
                gestionnaireCompteBancaire.retrait_versement(Integer.parseInt(request.getParameter("test6")), Double.parseDouble(request.getParameter("sold")), "versement");
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("versementres.jsp");
                dp.forward(request, response);
            }

              if (request.getParameter("action").equals("retraitCompte")) {
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("retarait.jsp");
                dp.forward(request, response);
            }
              
               if (request.getParameter("action").equals("retraitComptetretaures")) {
                // Same call as the deposit branch, but the literal "retrait" selects the other
                // operation.
                gestionnaireCompteBancaire.retrait_versement(Integer.parseInt(request.getParameter("test6")), Double.parseDouble(request.getParameter("sold")), "retrait");
                Collection result = gestionnaireCompteBancaire.getAllcomptes();
                request.setAttribute("comptes", result);
                RequestDispatcher dp = request.getRequestDispatcher("retraitres.jsp");
                dp.forward(request, response);
            }
               if (request.getParameter("action").equals("suppCompteres")) {
                   // The entity is looked up by the id in "test6" before being passed to
                   // supprimerCompte, which takes an account object rather than an id.
                   CompteBancaire c=gestionnaireCompteBancaire.getCompteBancaire(Integer.parseInt(request.getParameter("test6")));
                   gestionnaireCompteBancaire.supprimerCompte(c);
                   response.sendRedirect("Compte?action=afficherCompte");
                
                
               }
            } catch (NumberFormatException e) {
                // Sends a 400 with the message "Saisie invalide", for example when test6=12.5
                // because Integer.parseInt rejects decimals.
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Saisie invalide");
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Delegating both verbs lets actions arrive either from links (GET) or from forms (POST).
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST goes through the same dispatch as GET, so neither verb restricts which actions are
        // allowed.
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     *
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }// </editor-fold>

}
