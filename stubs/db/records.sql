-- Stand-in for the SQL Server record databases that ConnectionClass reaches, which can't be had
-- here: the tables and columns that the search screens read, with made-up rows. H2 runs it in its
-- SQL Server mode; the INIT of the dburl in the README loads it on each connection.
DROP SCHEMA IF EXISTS dbo CASCADE;
CREATE SCHEMA dbo;

CREATE TABLE dbo.tblStateSDRData (Name VARCHAR(100), Address VARCHAR(200), MobileNo VARCHAR(15), DOA VARCHAR(20));
INSERT INTO dbo.tblStateSDRData VALUES
('RAM KUMAR PATEL', '12 Station Road, Athwa, Surat', '9825011111', '2015-04-01'),
('RAMESH PATEL', '4 Lake View, Umra, Surat', '9825022222', '2017-09-12'),
('SITA SHAH', '7 Ring Road, Varachha, Surat', '9898033333', '2019-01-20');

CREATE TABLE dbo.vehicle (ownerName VARCHAR(100), ownerAddress VARCHAR(200), mobileno VARCHAR(15), regno VARCHAR(15),
    model VARCHAR(50), engnumber VARCHAR(30), chassisnumber VARCHAR(30), color VARCHAR(20));
INSERT INTO dbo.vehicle VALUES
('RAM KUMAR PATEL', '12 Station Road, Athwa, Surat', '9825011111', 'GJ05AB1234', 'Activa', 'EN1001', 'CH1001', 'Red'),
('MEENA DESAI', '9 Ring Road, Varachha, Surat', '9909044444', 'GJ05CD5678', 'Swift', 'EN2002', 'CH2002', 'White');

CREATE TABLE dbo.SMC_Data (OwnerName VARCHAR(100), LocationAddress VARCHAR(200), MobileNo VARCHAR(15), Self_Tenant VARCHAR(10));
INSERT INTO dbo.SMC_Data VALUES
('RAM PATEL', '12 Station Road, Athwa, Surat', '9825011111', 'Self'),
('JOHN MISTRY', '3 Ring Road, Varachha, Surat', '9825055555', 'Tenant');

CREATE TABLE dbo.tblGujratGasData (Name VARCHAR(100), Address VARCHAR(200), Telephone BIGINT, CustomerID BIGINT);
INSERT INTO dbo.tblGujratGasData VALUES
('RAM K PATEL', '12 Station Road, Athwa, Surat', 9825011111, 500100),
('ANIL JOSHI', '5 Ring Road, Varachha, Surat', 98250111, 500200);

CREATE TABLE dbo.JailData (Name VARCHAR(100), Address VARCHAR(200), IPC VARCHAR(50), [Jail Entry Date] VARCHAR(20));
INSERT INTO dbo.JailData VALUES
('RAM KUMAR PATEL', '12 Station Road, Athwa, Surat', '379', '2020-02-11'),
('VIJAY RANA', '8 Ring Road, Varachha, Surat', '420', '2021-06-30');

CREATE TABLE dbo.tblMRC (MCRNumber VARCHAR(20), AccusedName VARCHAR(100), AddressLine1 VARCHAR(200), AdressLine2 VARCHAR(200), Police VARCHAR(50));
INSERT INTO dbo.tblMRC VALUES
('MCR-101', 'RAM KUMAR PATEL', '12 Station Road', 'Athwa, Surat', 'Athwa'),
('MCR-102', 'KIRAN VASAVA', '2 Ring Road', 'Varachha, Surat', 'Varachha');

CREATE TABLE dbo.tblANPR (GaddiNo VARCHAR(15), [Time] VARCHAR(20), Way VARCHAR(50));
INSERT INTO dbo.tblANPR VALUES
('GJ05AB1234', '2024-03-01 09:15', 'Athwa Gate to Station'),
('GJ05AB1234', '2024-03-02 18:40', 'Station to Athwa Gate'),
('GJ05CD5678', '2024-03-01 11:05', 'Varachha to Ring Road');
