package parser;

public class SubForAllFormula extends Formula { // forall "prefix" is also a formula
	TableInstanceList tiList;
	FormulaList subFormula;  

	@Override
	public String toString() {
		return subFormula.toString();
	}
	
	@Override
	public String toSql() throws ParsingException {
		return this.convertToNotExists().toSql();
	}
	
	/**
	 * FORALL x P is rendered as NOT EXISTS x with P negated, and a negated FORALL x P as EXISTS x
	 * with P negated. The same subFormula object is shared and marked isNotted in place.
	 */
	protected SubExistFormula convertToNotExists() {
		SubExistFormula notExistsFormula = new SubExistFormula();
		notExistsFormula.isNotted = !isNotted;
		notExistsFormula.subFormula = subFormula;
		notExistsFormula.subFormula.isNotted = true;
		notExistsFormula.tiList = tiList;
		return notExistsFormula;
	}

}
