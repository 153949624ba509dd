package tshirt.clothing.designer;

/** Ids of the data-binding variables, as the *BindingImpl classes use them. */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int selectedPosition = 2;

  public static final int selection = 3;

  public static final int viewModel = 4;
}
