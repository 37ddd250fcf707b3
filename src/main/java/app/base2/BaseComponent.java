package app.base2;

/**
 * Has no body; it exists only to join the two interfaces listed below.
 */
public abstract class BaseComponent implements
        qc.b_2.b_3,
        sc.a_2 {
}
