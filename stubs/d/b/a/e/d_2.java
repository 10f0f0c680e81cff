// Stand-in for the User Messaging Platform (consent)' ConsentRequestParameters.
package d.b.a.e;

public class d_2 {

    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
